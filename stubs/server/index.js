// Local stand-in for the app's Parse backend: parse-server on the private PostgreSQL cluster
// that start.sh runs. Settings come from the environment start.sh exports.
const path = require('path');

// The files adapter writes under ./files and the logger, set up on loading parse-server, under
// ./logs: keep both in the data folder.
process.chdir(process.env.SERVER_DATA_DIR || path.join(__dirname, '.data'));

const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const schema = require('./schema');

const port = Number(process.env.PARSE_PORT || 1337);

ParseServer.startApp({
    appId: 'driverHandbook',
    clientKey: 'driverHandbookClientKey',
    masterKey: process.env.PARSE_MASTER_KEY || 'driverHandbookMasterKey',
    databaseURI: process.env.DATABASE_URI
        || 'postgres://postgres:driverHandbook@127.0.0.1:5433/driverhandbook',
    filesAdapter: new FSFilesAdapter(),
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    serverURL: `http://127.0.0.1:${port}/parse`,
    publicServerURL: `http://127.0.0.1:${port}/parse`,
    mountPath: '/parse',
    host: '127.0.0.1',
    port,
    allowClientClassCreation: false,
    // Today's defaults of options whose defaults are changing, set to keep the log quiet.
    encodeParseObjectInCloudFunction: true,
    enableInsecureAuthAdapters: false,
    schema: { definitions: schema, strict: true },
    logLevel: 'warn',
}).catch(error => {
    console.error(error);
    process.exit(1);
});
